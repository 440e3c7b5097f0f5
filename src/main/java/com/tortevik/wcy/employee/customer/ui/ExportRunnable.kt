/*
 * Runs the export on a background thread. It walks the shared customers list and writes each
 * checked customer into the device contacts through insertContact, then waits one second and posts
 * ExportDoneRunnable to the UI thread.
 */
package com.tortevik.wcy.employee.customer.ui

class ExportRunnable(private val activity:ExportCustomerActivity):
    Runnable {
    override fun run() {
        for(i in 0..activity.customers.size - 1){
            val customer = activity.customers[i]
            if(customer.check){
                // A customer whose type is anything other than 1, including null, is exported as
                // each of its customer_contacts, with the customer's name as the company. A null
                // contact list exports nothing for that customer.
                if(customer.custom_type == null || customer.custom_type != 1){
                    customer.customer_contacts?.let {
                        for(contact in it){
                            activity.insertContact(
                                activity,
                                customer.custom_name,
                                contact.contact_position,
                                contact.contact_name,
                                contact.contact_mobile,
                                customer.custom_type!!
                            )
                        }
                    }
                }else{
                    // A type 1 customer is exported as a single contact built from its own name
                    // and mobile number, with no company.
                    activity.insertContact(
                        activity,
                        null,
                        null,
                        customer.custom_name,
                        customer.mobile,
                        customer.custom_type!!
                    )
                }
            }
        }
        Thread.sleep(1000)
        // This runs on a worker thread, so the dialog, toast and finish calls are handed to the UI
        // thread.
        activity.runOnUiThread(ExportDoneRunnable(activity))
    }
}
