/*
 * Calls the shout extension on a fixed string and returns its result.
 */
package com.example.app

import com.example.util.shout

class MainTest {
  fun loud() = "hi".shout()
}
