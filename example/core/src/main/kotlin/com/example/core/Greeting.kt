/*
 * Holds the single name that Greeter reads to build its text.
 */
package com.example.core

data class Greeting(val name: String)
