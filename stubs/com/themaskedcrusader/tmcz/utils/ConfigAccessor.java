// Stand-in for the zombie-game plug-in's ConfigAccessor: only the type, which Chat.settings names.
package com.themaskedcrusader.tmcz.utils;

public class ConfigAccessor {
}
