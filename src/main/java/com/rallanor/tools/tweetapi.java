package com.rallanor.tools;

/** Twitter post downloader: the same work as faceapi. */
public class tweetapi extends faceapi {
}
