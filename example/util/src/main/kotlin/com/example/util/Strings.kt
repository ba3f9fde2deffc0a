/*
 * Adds a String extension returning the text uppercased with "!" appended.
 */
package com.example.util

/**
 * Example: "hi" becomes "HI!".
 */
fun String.shout() = uppercase() + "!"
