package com.bridato.syncdrive.android.ui.util.stetho

/** Empty placeholder passed to the Stetho initializer **/
class StethoDependencies
