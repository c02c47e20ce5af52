/*
 * Subclasses AppGlideModule without overriding anything, keeping Glide's default setup.
 */
package com.dalnolix.app

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
