/*
 * Prints the text that Greeter builds for the name "world".
 */
package com.example.app

import com.example.core.Greeting
import com.example.lib.Greeter

fun main() {
  println(Greeter().greet(Greeting("world")))
}
