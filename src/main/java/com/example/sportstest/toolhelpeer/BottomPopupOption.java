/*
 * Declares BottomPopupOption, an empty class with no members.
 */
package com.example.sportstest.toolhelpeer;

public class BottomPopupOption {
}
