/*
 * Opens the two map activities of a visit with intents built the way their callers build them, and
 * reads the map's centre from the binding's map status. The route preview is given a
 * SerializableMutableList of CreateClockinSplanClientItem stops. The location screen is given
 * latitude, longitude and address as strings. Each controller is closed by use(), so the activity
 * is torn down after its checks.
 */
package com.tortevik.module_clockin.ui.client

import android.content.Intent
import com.tortevik.module_clockin.data.entity.CreateClockinSplanClientItem
import com.tortevik.module_common.entity.SerializableMutableList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The map screens of a visit: the planned route while creating a plan, and one check-in's place. */
@RunWith(RobolectricTestRunner::class)
class ClockinMapScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun previewListsTheRouteAndCentresOnItsFirstStop() {
        val stops = listOf(
            CreateClockinSplanClientItem("1", "甲公司", "一号路", lng = 116.40, lat = 39.90, visit_time = 1_700_000_000),
            CreateClockinSplanClientItem("2", "乙公司", "二号路", lng = 116.50, lat = 39.95, visit_time = 1_700_003_600)
        )
        val intent = Intent(app, ClockinPreviewPathActivity::class.java)
            .putExtra("preview_path_data_key", SerializableMutableList(stops))
        Robolectric.buildActivity(ClockinPreviewPathActivity::class.java, intent).setup().use { controller ->
            val binding = controller.get().viewBinding
            assertEquals("外勤路线", binding.titleBar.titleText.text.toString())
            // One list row for each stop passed in.
            assertEquals(2, binding.rvList.adapter!!.itemCount)
            // The map starts centred on the first stop. Latitudes are compared within 1e-9 because
            // they are doubles.
            assertEquals(39.90, binding.mvSelectAddress.map.mapStatus.target.latitude, 1e-9)

            // Tapping the second stop moves the map there.
            binding.rvList.measure(0, 0)
            binding.rvList.layout(0, 0, 1080, 1920)
            binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // Idling the main looper runs any work still pending from the click before the centre
            // is read.
            ShadowLooper.idleMainLooper()
            assertEquals(39.95, binding.mvSelectAddress.map.mapStatus.target.latitude, 1e-9)
        }
    }

    @Test
    fun recordLocationIsShownWithItsAddress() {
        // The coordinates are passed as strings, and the numeric longitude check below shows the
        // screen turned them into the map's centre.
        val intent = Intent(app, PlanRouteLocationMapActivity::class.java)
            .putExtra("plan_route_location_map_lat", "31.23")
            .putExtra("plan_route_location_map_lng", "121.47")
            .putExtra("plan_route_location_map_address_name", "上海市人民广场")
        Robolectric.buildActivity(PlanRouteLocationMapActivity::class.java, intent).setup().use { controller ->
            val binding = controller.get().viewBinding
            assertEquals("预览定位", binding.titleBar.titleText.text.toString())
            assertEquals("上海市人民广场", binding.tvShowLocation.text.toString())
            assertEquals(121.47, binding.mvSelectAddress.map.mapStatus.target.longitude, 1e-9)
        }
    }
}
