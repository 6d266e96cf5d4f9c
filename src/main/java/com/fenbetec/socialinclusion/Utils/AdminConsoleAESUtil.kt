/*
 * Declares a class whose companion object has no members.
 */
package com.fenbetec.socialinclusion.Utils

class AdminConsoleAESUtil {
  companion object {
  }
}
