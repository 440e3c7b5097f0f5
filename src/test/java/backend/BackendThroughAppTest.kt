/*
 * Runs the app's own login, customer, recharge and order-status repositories against a local
 * backend, so requests go through the same network stack the screens use. Each test starts a new
 * server in start and shuts it down in stop, so changes to the store do not carry over between
 * tests. logIn returns the raw login response. signIn stores that response's token in the
 * preference the later calls read, so it must run before any call that needs a signed-in user.
 */
package backend

import admin.repository.AdministrationRepository
import app.ixmelin.IxmeLinRepository
import app.login.repo.LoginRepository
import app.util.JsonBodyFactory
import com.tortevik.module_common.data.sp.PreferencesData
import data.api.customer.CustomerRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The backend replacement reached through the app's own network classes (ServiceCreator and the repositories). */
@RunWith(RobolectricTestRunner::class)
class BackendThroughAppTest {
    private lateinit var server: BackendServer

    /**
     * The server is bound to the Robolectric application so the app's network classes reach it and
     * the seeded accounts used below exist.
     */
    @Before fun start() { server = BackendServer.start(RuntimeEnvironment.getApplication()) }
    @After fun stop() = server.shutdown()

    private fun logIn(mobile: String, password: String) =
        LoginRepository.getInstance().submitLoginJson(mapOf("username" to mobile, "password" to password, "login_app" to "1")).blockingFirst()

    /** Keeps the token where the login screen keeps it, so the next calls carry it. */
    private fun signIn(mobile: String, password: String) {
        // PreferencesData is a property delegate, so assigning to token writes the "token"
        // preference and does not only set a local variable.
        var token by PreferencesData("token", "")
        token = logIn(mobile, password).data.token
    }

    @Test fun loginChecksThePassword() {
        // A wrong password comes back as a response whose isSuccess is false, not as an error
        // thrown from blockingFirst.
        assertFalse(logIn("13800000002", "wrong").isSuccess())
        val ok = logIn("13800000002", "staff123")
        assertTrue(ok.isSuccess())
        assertTrue(ok.data.token.isNotEmpty())
    }

    @Test fun anAddedCustomerIsListedAndFoundBySearch() {
        signIn("13800000002", "staff123")
        val repo = CustomerRepository.getInstance()
        assertTrue(repo.getAddSeaNumber(JsonBodyFactory.toJsonBody(mapOf("custom_name" to "测试客户", "mobile" to "13911112222"))).blockingFirst().isSuccess())
        val all = repo.getCustomerList(JsonBodyFactory.toJsonBody(mapOf("page" to 1))).blockingFirst().data.list
        assertTrue(all.any { it.mobile == "13911112222" })
        val found = repo.getCustomerList(JsonBodyFactory.toJsonBody(mapOf("page" to 1, "keywords" to "测试"))).blockingFirst().data.list
        assertEquals(listOf("测试客户"), found.map { it.custom_name })
        // Put back into the pool (as PutSeaHelper sends it), it leaves the employee's list.
        assertTrue(repo.getCustomerApi().addComSea(JsonBodyFactory.toJsonBody(mapOf("id" to found[0].id.toString(), "sea_s" to "0"))).blockingFirst().isSuccess())
        // The same first-page query is run again; the customer's mobile must no longer be in the
        // list.
        assertFalse(repo.getCustomerList(JsonBodyFactory.toJsonBody(mapOf("page" to 1))).blockingFirst().data.list.any { it.mobile == "13911112222" })
    }

    @Test fun aRechargeOrderStaysUnpaid() {
        signIn("13800000001", "admin123")
        val order = AdministrationRepository.getInstance().getRecharge(mapOf("money" to "100", "pay_type" to "1")).blockingFirst().data
        // Before any payment the status read back is 3; after markOrderPaid the same query must
        // give 1.
        val status = IxmeLinRepository.getInstance().fetchOrderStatus(mapOf("order_id" to order.order_id)).blockingFirst().data.status
        assertEquals(3, status)
        server.markOrderPaid(order.order_id)
        assertEquals(1, IxmeLinRepository.getInstance().fetchOrderStatus(mapOf("order_id" to order.order_id)).blockingFirst().data.status)
    }
}
