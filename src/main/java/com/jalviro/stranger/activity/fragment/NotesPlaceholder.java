/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalviro.stranger.activity.fragment;

class NotesPlaceholder {
}
