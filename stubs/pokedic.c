/* Stand-in for the native library "pokedic", which this project does not have. It gives no string:
   MainActivity.gsv answers null for every index, so the hidden strings stay hidden. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_syrerix_pokedict_MainActivity_gsv(JNIEnv *env, jclass cls, jint x) {
    return NULL;
}
