/*
 * Declares an empty class in the FCM package, with no fields or methods.
 */
package com.telvovex.moneyback.FCM;

public class MyFirebaseInstanceIDService {
}
