package com.calvedex.squad.model;

/** The Spotify user profile. */
public class SpotifyUserModel {
}
