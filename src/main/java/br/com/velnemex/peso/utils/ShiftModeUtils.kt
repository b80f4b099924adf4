package br.com.velnemex.peso.utils

import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView

class ShiftModeUtils {
  companion object {
    fun disableShiftMode(view: BottomNavigationView) {
      val menuView = view.getChildAt(0) as BottomNavigationMenuView
      // the shifting flag is private, so it is switched off through reflection
      val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")

      shiftingMode.isAccessible = true
      shiftingMode.setBoolean(menuView, false)
      shiftingMode.isAccessible = false

      for (i in 0 until menuView.childCount) {
        val item = menuView.getChildAt(i) as? BottomNavigationItemView
        item?.setShiftingMode(false)
        // set once again checked value, so view will be updated
        item?.setChecked(item.itemData.isChecked)
      }
    }
  }
}
