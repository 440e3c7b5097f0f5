/*
 * Groups Communication entries into four lists; toString puts each list on its own line and prints
 * every entry through Communication.toString.
 */
package com.tortevik.module_data.main

class CommunicationBean(
    var custom_fields: List<Communication>,
    var company_fields: List<Communication>,
    var contact_fields: List<Communication>,
    var communication_fields: List<Communication>,
) {
    override fun toString(): String {
        return "CommunicationBean = [custom_fields = " + custom_fields + ", \n company_fields = " + company_fields +
                ", \n contact_fields = " + contact_fields + ", \n communication_fields = " + communication_fields + "]"
    }
}
