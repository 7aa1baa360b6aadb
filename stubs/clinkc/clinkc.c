/*
 * Stand-in for the native DLNA library clinkc (a UPnP control point with JNI glue) that
 * com.sellarel.cloud.measure.erouter.dlna.NativeDlna loads. It holds the three native methods
 * NativeDlna declares. Once started, a search finds one media server, the ER box, at the host of
 * the setting kidney.erouter (the box stand-in on loopback in runs and tests); selecting it
 * reports the box's plugged recorder disk and the export progress from a thread of its own, as
 * the library calls back. The build compiles it with gcc into target/native/libclinkc.so, which
 * runs and tests have on java.library.path.
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>
#include <unistd.h>

static JavaVM *vm;
static jobject dlna;
static int started;

static void status(JNIEnv *env, int cmd, const char *title, const char *url)
{
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dlna), "onStatusProgress",
			"(ILjava/lang/String;Ljava/lang/String;)V");
	usleep(100000);
	(*env)->CallVoidMethod(env, dlna, m, cmd, (*env)->NewStringUTF(env, title), (*env)->NewStringUTF(env, url));
}

/* The disk holds one item (range 0001-0001); it is exported in two steps. */
static void *export_disk(void *unused)
{
	JNIEnv *env;
	(*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
	status(env, 0x1104, "0001", "0001-0001");
	status(env, 0x1103, "50", "100");
	status(env, 0x1103, "100", "100");
	(*vm)->DetachCurrentThread(vm);
	return NULL;
}

/* The host of the box's URL, e.g. 127.0.0.1 for http://127.0.0.1:8200. */
static jstring box_address(JNIEnv *env)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	jstring url = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "kidney.erouter"),
			(*env)->NewStringUTF(env, "http://192.168.33.33:8200"));
	const char *text = (*env)->GetStringUTFChars(env, url, NULL);
	const char *host = strstr(text, "://") ? strstr(text, "://") + 3 : text;
	char address[256] = "";
	strncat(address, host, strcspn(host, ":/") < 255 ? strcspn(host, ":/") : 255);
	(*env)->ReleaseStringUTFChars(env, url, text);
	return (*env)->NewStringUTF(env, address);
}

JNIEXPORT jint JNICALL Java_com_sellarel_cloud_measure_erouter_dlna_NativeDlna_nativeInitEngine(JNIEnv *env, jobject self)
{
	(*env)->GetJavaVM(env, &vm);
	if (dlna == NULL) {
		dlna = (*env)->NewGlobalRef(env, self);
	}
	return 0;
}

JNIEXPORT jint JNICALL Java_com_sellarel_cloud_measure_erouter_dlna_NativeDlna_nativeUninitEngine(JNIEnv *env, jobject self)
{
	started = 0;
	return 0;
}

JNIEXPORT jint JNICALL Java_com_sellarel_cloud_measure_erouter_dlna_NativeDlna_nativeRunOp(JNIEnv *env, jobject self,
		jint op, jint arg, jint flags, jstring title)
{
	pthread_t thread;
	switch (op) {
	case 0x1001:
		started = 1;
		break;
	case 0x1002:
		started = 0;
		break;
	case 0x1003:
		if (started) {
			jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onDlnaDevice",
					"(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
			(*env)->CallVoidMethod(env, self, m, 1, (*env)->NewStringUTF(env, "eRouter"), box_address(env),
					(*env)->NewStringUTF(env, "uuid:eRouter-box"));
		}
		break;
	case 0x1100:
		if (started && dlna != NULL && pthread_create(&thread, NULL, export_disk, NULL) == 0) {
			pthread_detach(thread);
		}
		break;
	}
	return 0;
}
