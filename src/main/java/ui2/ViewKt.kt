package ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 *@describe; 视图拓展
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View = LayoutInflater.from(this.context).inflate(layoutResId, this, false);
