/*
 * Wraps the list of opportunities, which may be null.
 */
package com.tortevik.wcy.employee.company.data.entity

class OpportunityBean(val list: MutableList<Opportunity>?)
