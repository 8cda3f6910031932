// Stand-in for the home_widget Flutter plugin (served only by pub): just the store that the Flutter
// side writes widget data into and the widgets read.
package es.antonborri.home_widget

import android.content.Context
import android.content.SharedPreferences

object HomeWidgetPlugin {
    fun getData(context: Context): SharedPreferences =
        context.getSharedPreferences("home_widget_data", Context.MODE_PRIVATE)
}
