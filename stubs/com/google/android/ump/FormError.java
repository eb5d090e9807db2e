// Stand-in for the User Messaging Platform SDK's FormError (no registry here serves it): the
// stand-in form never fails, so none is ever made.
package com.google.android.ump;

public class FormError {
}
