// Stand-in for the Facebook SDK's LoginButton (only named as a field type).
package com.facebook.login.widget;

/**
 * Not a View here, unlike the Facebook SDK's button.
 */
public class LoginButton {
}
