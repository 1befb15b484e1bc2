/*
 * A template: a drawable resource id paired with its name.
 */
package model

import androidx.annotation.DrawableRes

data class TempleModel(@DrawableRes val imageRes: Int, val name: String)
