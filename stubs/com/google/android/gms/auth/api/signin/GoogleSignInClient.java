// Stand-in for Google Sign-In's GoogleSignInClient (only named as a field type).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
