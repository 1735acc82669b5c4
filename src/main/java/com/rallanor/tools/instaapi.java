package com.rallanor.tools;

/** Instagram post downloader: the same work as faceapi. */
public class instaapi extends faceapi {
}
