package com.dorvebex.mjsystem;

import com.bumptech.glide.module.AppGlideModule;

// Rely on defaults
public final class MyAppGlideModule extends AppGlideModule {

}
