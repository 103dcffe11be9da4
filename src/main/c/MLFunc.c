/* libMLFunc: the native half of com.solnomex.account.MLFunc. The request signature is the
 * lowercase hex MD5 of the UTF-8 argument, computed by the project's MD5 helper. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_solnomex_account_MLFunc_getSolnomexSign(JNIEnv *env, jclass clazz, jstring text)
{
    jclass md5 = (*env)->FindClass(env, "com/melredor/sdk/utils/MD5");
    if (md5 == NULL) return NULL;
    jmethodID digest = (*env)->GetStaticMethodID(env, md5, "getMd5Str", "(Ljava/lang/String;)Ljava/lang/String;");
    if (digest == NULL) return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, md5, digest, text);
}
