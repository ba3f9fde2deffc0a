/*
 * Builds greeting text by putting a fixed salutation before the Greeting's name.
 */
package com.example.lib;

import com.example.core.Greeting;

public class Greeter {
  public String greet(Greeting greeting) {
    return "Hello, " + greeting.getName();
  }
}
