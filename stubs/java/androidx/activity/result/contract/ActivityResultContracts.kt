/*
 * Stand-in for AndroidX's ActivityResultContracts (an AAR not served here): the three contracts
 * the app launches, on the framework's startActivityForResult and requestPermissions.
 */
package androidx.activity.result.contract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
    open fun launch(activity: Activity, input: I, requestCode: Int) =
        activity.startActivityForResult(createIntent(input), requestCode)
}

class ActivityResultContracts {
    class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(input: Intent) = input
        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
    }

    class GetContent : ActivityResultContract<String, Uri?>() {
        override fun createIntent(input: String) =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)
        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    class RequestPermission : ActivityResultContract<String, Boolean>() {
        /**
         * Unlike AndroidX, which builds an ACTION_REQUEST_PERMISSIONS intent and reads grants from
         * its extras, this stub gives an empty Intent and judges by result code.
         */
        override fun createIntent(input: String) = Intent()
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
        override fun launch(activity: Activity, input: String, requestCode: Int) =
            activity.requestPermissions(arrayOf(input), requestCode)
    }
}
