/*
 * Declares no members; repository and savedStateHandle are plain parameters, not kept as
 * properties.
 */
package com.tortevik.wcy.employee.clue.vmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.clue.repository.ClueRepository

open class ClueViewModel1(
    repository: ClueRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

}
