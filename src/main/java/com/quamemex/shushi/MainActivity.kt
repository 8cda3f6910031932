/*
 * Hosts the Flutter app in a fragment-capable activity and adds nothing else.
 */
package com.quamemex.shushi

import io.flutter.embedding.android.FlutterFragmentActivity

class MainActivity : FlutterFragmentActivity()
