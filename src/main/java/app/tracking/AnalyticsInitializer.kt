/*
 * Runs at application startup to bring up analytics. It builds fixed app properties and starts the
 * Sensors Analytics wrapper, passing a callback that reads the stored user whenever it is invoked.
 * It then runs further setup and starts Adjust.
 */
package app.tracking

import android.app.Application
import app.lifecycle.BaseInfo
import com.brivetia.model.PlanType
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.extension.getVersionCode
import com.brivetia.utils.extension.getVersionName
import java.util.Locale

class AnalyticsInitializer : BaseInfo {
    companion object {
        /**
         * Returns null when no user is stored, so no user properties are sent; any plan other than
         * FREE counts as a member.
         */
        private fun currentUserProperties(): DynamicProperties? {
            val info = AppPreferences.getUserInfo() ?: return null
            return DynamicProperties(
                uid = info.id,
                isMember = info.subsPlan != PlanType.FREE,
                memberType = info.subsPlan.typeName
            )
        }
    }

    override fun onCreate(application: Application) {
        // For example, package a.b with version name 1.2 and code 7 gives "a.b/1.2+7".
        val versionAndNumber =
            "${application.packageName}/${application.getVersionName()}+${application.getVersionCode()}"
        val language = Locale.getDefault().language.orEmpty()
        SensorsAnalytics.init(
            application,
            false, StaticProperties(versionAndNumber, language, "global")
        ) {
            currentUserProperties()
        }
        AnalyticsSetup.init()

        AdjustHelper.init(application)
    }

    override fun onAttach(application: Application) {

    }
}
