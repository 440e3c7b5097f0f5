/*
 * Wraps a read-only list of PersonnelVoice entries under one list field.
 */
package com.tortevik.wcy.employee.administration.data.entity

class PersonnelVoiceBean(
    val list:List<PersonnelVoice>
)
