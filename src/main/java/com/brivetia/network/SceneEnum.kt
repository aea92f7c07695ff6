/*
 * A single scene. The server receives value, not the constant's name.
 */
package com.brivetia.network

/** The scene an upload is made for; the server files it under that value. */
enum class SceneEnum(val value: String) {
    SCENE_VI_DU("vidu")
}
