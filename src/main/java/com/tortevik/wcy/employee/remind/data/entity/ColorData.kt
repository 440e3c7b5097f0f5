/*
 * Swatch for GridColorAdapter, whose color string goes to Color.parseColor.
 */
package com.tortevik.wcy.employee.remind.data.entity

class ColorData(var isCheck: Boolean = false, val color: String)
