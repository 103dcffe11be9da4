// Stand-in for the Facebook SDK's ProfilePictureView (only named as a field type).
package com.facebook.login.widget;

/**
 * Not a View here, unlike the Facebook SDK's picture view.
 */
public class ProfilePictureView {
}
