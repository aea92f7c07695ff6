// Stands in for the app's backend server: products, orders, order acknowledgement and the user's
// subscription. No store purchase can be verified here, so an order is only acknowledged as paid
// when a test has given the user a subscription to that product (StubServer.setSubscription).
package stubserver

import com.brivetia.model.AckOrderRequest
import com.brivetia.model.AckOrderStateWrapper
import com.brivetia.model.AllProducts
import com.brivetia.model.Order
import com.brivetia.model.OrderRequest
import com.brivetia.model.OrderState
import com.brivetia.model.PayChannel
import com.brivetia.model.SubscribeStatus
import com.brivetia.model.SubscriptionWrapper
import java.time.Instant

internal fun StubServer.registerOrderRoutes() {
    route("GET", "/credit/v1/orders/products/filter") { call ->
        val channels = call.qs("channels").map { decodeName(PayChannel.serializer(), it) }.toSet()
        ok(AllProducts(state.products.filter { channels.isEmpty() || it.payChannel in channels }))
    }

    route("POST", "/credit/v1/orders") { call ->
        val u = call.user()
        val body = call.body<OrderRequest>()
        val product = state.products.firstOrNull { it.id == body.productId } ?: invalid("unknown product ${body.productId}")
        if (product.available == false) invalid("product ${product.id} is not available")
        val order = StubOrder(state.newId(), u.id, product, Instant.now())
        state.orders[order.id] = order
        val redirect = if (product.payChannel == PayChannel.STRIPE) "$baseUrl/orders/${order.id}/pay" else ""
        ok(Order(order.id, redirect, """{"order_id":"${order.id}","product_id":${product.id},"user_id":"${u.id}"}"""))
    }

    route("POST", "/credit/v1/orders/ack") { call ->
        val u = call.user()
        val body = call.body<AckOrderRequest>()
        val order = state.orders[body.orderId]?.takeIf { it.userId == u.id } ?: notFound("Order")
        if (body.token.isBlank()) invalid("token is empty")
        if (body.payChannel != order.product.payChannel) invalid("pay channel does not match the order")
        if (order.purchaseToken != null && order.purchaseToken != body.token) invalid("another purchase token was acknowledged for this order")
        order.purchaseToken = body.token
        val sub = state.subscriptionOf(u)
        if (order.state == OrderState.PENDING && sub != null && sub.productID == order.product.id && sub.status == SubscribeStatus.ACTIVE) {
            order.state = OrderState.SUCCESS
        }
        ok(AckOrderStateWrapper(order.state))
    }

    route("GET", "/credit/v1/subscriptions/me") { call -> ok(SubscriptionWrapper(state.subscriptionOf(call.user()))) }
}
