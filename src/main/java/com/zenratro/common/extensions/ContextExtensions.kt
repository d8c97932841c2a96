package com.zenratro.common.extensions

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.TypedValue
import android.view.Surface
import android.view.WindowManager
import android.widget.Toast

import com.zenratro.common.enums.OrientationType

/**
 * Convert dp/dip value into pixel.
 *
 * @param dp -> *Float* -> dp/dip
 * @return -> *Float* -> pixel.
 */
fun Context.convertDpToPx(dp: Float): Float {
  // At density 2.0, 50dp gives 100px.
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics)
}

/**
 * Get system screen width.
 *
 * @receiver *Context* -> Application context.
 * @return -> *Int* -> System screen width.
 */
fun Context.getScreenWidth(): Int {
  return this.resources.displayMetrics.widthPixels
}

/**
 * Get system screen height.
 *
 * @receiver *Context* -> Application context.
 * @return -> *Int* -> System screen height.
 */
fun Context.getScreenHeight(): Int {
  return this.resources.displayMetrics.heightPixels
}

/**
 * Check is device is tablet.
 *
 * @receiver *Context* -> Application context.
 * @return -> *Boolean* -> return true if is device is tablet.
 */
fun Context.isTablet(): Boolean {
  // Keeps only the size bits of screenLayout; large and xlarge count as tablet, small and normal
  // do not.
  return ((resources.configuration.screenLayout
      and Configuration.SCREENLAYOUT_SIZE_MASK)
      >= Configuration.SCREENLAYOUT_SIZE_LARGE)
}

/**
 * Get screen orientation.
 *
 * @receiver *Context* -> Application context.
 * @return -> *String* -> return Orientation of screen.
 */
fun Context.getScreenOrientation(): String {
  // Rotation is relative to the display's natural orientation, so ROTATION_0 gives VT2B even where
  // that orientation is landscape. Any unexpected value falls back to HR2L.
  return when ((getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
    Surface.ROTATION_0 -> OrientationType.VT2B.value
    Surface.ROTATION_90 -> OrientationType.HL2R.value
    Surface.ROTATION_180 -> OrientationType.VB2T.value
    Surface.ROTATION_270 -> OrientationType.HR2L.value
    else -> OrientationType.HR2L.value
  }
}

/**
 * Check is network available.
 * @receiver *Context* -> Application context.
 * @return -> *Boolean* -> Returns true is network is available
 */
fun Context.isNetworkAvailable(): Boolean {
  val connectivityService = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  // On API 23 and up, only the four listed transports count. Null capabilities, such as with no
  // active network, fall through to false.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    val networkCapabilities = connectivityService.getNetworkCapabilities(connectivityService.activeNetwork)
    if (networkCapabilities != null) {
      return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }
  } else {
    // Older releases also count a network that is still connecting as available.
    val activeNetworkInfo = connectivityService.activeNetworkInfo ?: return false
// connected to the internet
    return activeNetworkInfo.isConnectedOrConnecting
  }
  return false
}

/**
 * Shown for the short duration; Toast needs a thread with a Looper, normally the main thread.
 */
fun Context.showToast(msg: String) {
  Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
