package com.calvedex.squad.model;

/** One picture of the photo tracker list. */
public class PictureItem {
}
