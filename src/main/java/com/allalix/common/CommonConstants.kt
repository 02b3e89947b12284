/*
 * Builds the customer service page address from the CROSS_MOBILE base URL plus a fixed hash route.
 */
package com.allalix.common

import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.net.core.URLTYPE

object CommonConstants {
    fun getCustomerServiceUrl(): String = ServiceCreator.getBaseUrl(URLTYPE.CROSS_MOBILE) + "#/pages/customerService/index"
}
