// Stand-in for the Flutter engine's host activity, which no registry here serves: a plain
// Activity, so MainActivity can start without the engine. It runs no Dart and shows no Flutter UI.
package io.flutter.embedding.android

import android.app.Activity

open class FlutterFragmentActivity : Activity()
