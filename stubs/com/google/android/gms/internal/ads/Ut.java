// Stand-in for the ads SDK's shared client object (type only).
package com.google.android.gms.internal.ads;

public class Ut {}
