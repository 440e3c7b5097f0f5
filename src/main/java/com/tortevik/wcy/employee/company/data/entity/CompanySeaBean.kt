/*
 * Wraps the list of public-pool customers that SeaAdapter displays.
 */
package com.tortevik.wcy.employee.company.data.entity

class CompanySeaBean(val list: List<SeaList>?)
