/* Stand-in for the Samsung S Pen SDK's native pen library (libSPenPreloadPens here), which can't be had:
 * the static natives of FountainPen, ObliquePen, MontblancFountainPen and MontblancCalligraphyPen that
 * their Java code calls. By handle it keeps what a pen sets and reads back (colour, size, curve flag,
 * advanced setting, bitmap); a stroke of MotionEvents paints round dots of the pen's colour and size
 * along straight segments between its points into the bitmap and reports the rect it touched. The
 * other calls answer plainly: true, false, 0 or null. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jint color;
    jfloat size;
    jboolean curve;
    char *advanced;
    jobject bitmap;
    float lastX, lastY; /* the stroke's last point */
} Pen;

static Pen *pens;
static int count;

static jint pen_init(void) {
    pens = realloc(pens, sizeof(Pen) * (count + 1));
    memset(&pens[count], 0, sizeof(Pen));
    return ++count;
}

static jboolean pen_set_bitmap(JNIEnv *env, jint h, jobject bitmap) {
    if (pens[h - 1].bitmap != NULL) (*env)->DeleteGlobalRef(env, pens[h - 1].bitmap);
    pens[h - 1].bitmap = bitmap == NULL ? NULL : (*env)->NewGlobalRef(env, bitmap);
    return JNI_TRUE;
}

static jboolean pen_set_advanced(JNIEnv *env, jint h, jstring value) {
    free(pens[h - 1].advanced);
    pens[h - 1].advanced = NULL;
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        pens[h - 1].advanced = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return JNI_TRUE;
}

static int call_int(JNIEnv *env, jobject obj, const char *name) {
    return (*env)->CallIntMethod(env, obj, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, "()I"));
}

/* Paints round dots of the pen's size along the segment from its last point to (x, y) and widens
 * the touched rect t (left, top, right, bottom) by the pixels it covers. */
static void segment(JNIEnv *env, Pen *pen, float x, float y, int *t) {
    float r = pen->size / 2, dx = x - pen->lastX, dy = y - pen->lastY, len2 = dx * dx + dy * dy;
    int w = call_int(env, pen->bitmap, "getWidth"), h = call_int(env, pen->bitmap, "getHeight");
    int x0 = (int) ((x < pen->lastX ? x : pen->lastX) - r), x1 = (int) ((x > pen->lastX ? x : pen->lastX) + r) + 1;
    int y0 = (int) ((y < pen->lastY ? y : pen->lastY) - r), y1 = (int) ((y > pen->lastY ? y : pen->lastY) + r) + 1;
    if (x0 < 0) x0 = 0;
    if (y0 < 0) y0 = 0;
    if (x1 > w) x1 = w;
    if (y1 > h) y1 = h;
    if (x0 >= x1 || y0 >= y1) return;
    jclass cls = (*env)->GetObjectClass(env, pen->bitmap);
    jintArray array = (*env)->NewIntArray(env, (x1 - x0) * (y1 - y0));
    (*env)->CallVoidMethod(env, pen->bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           array, 0, x1 - x0, x0, y0, x1 - x0, y1 - y0);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    for (int py = y0; py < y1; py++) {
        for (int px = x0; px < x1; px++) {
            /* the nearest dot centre on the segment to the pixel's centre */
            float cx = px + 0.5f, cy = py + 0.5f;
            float s = len2 == 0 ? 0 : ((cx - pen->lastX) * dx + (cy - pen->lastY) * dy) / len2;
            s = s < 0 ? 0 : s > 1 ? 1 : s;
            float ex = cx - (pen->lastX + s * dx), ey = cy - (pen->lastY + s * dy);
            if (ex * ex + ey * ey <= r * r) pixels[(py - y0) * (x1 - x0) + px - x0] = pen->color;
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
    (*env)->CallVoidMethod(env, pen->bitmap, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
                           array, 0, x1 - x0, x0, y0, x1 - x0, y1 - y0);
    (*env)->DeleteLocalRef(env, array);
    if (x0 < t[0]) t[0] = x0;
    if (y0 < t[1]) t[1] = y0;
    if (x1 > t[2]) t[2] = x1;
    if (y1 > t[3]) t[3] = y1;
}

/* A down event starts the stroke at its point; every event paints on to its points (its history,
 * then its own). The dirty rect is set to what the event touched. */
static jboolean pen_draw(JNIEnv *env, jint h, jobject event, jobject dirty) {
    Pen *pen = &pens[h - 1];
    jclass cls = (*env)->GetObjectClass(env, event);
    jmethodID hx = (*env)->GetMethodID(env, cls, "getHistoricalX", "(I)F");
    jmethodID hy = (*env)->GetMethodID(env, cls, "getHistoricalY", "(I)F");
    int n = call_int(env, event, "getHistorySize"), t[4] = {1 << 30, 1 << 30, -1, -1};
    float x = (*env)->CallFloatMethod(env, event, (*env)->GetMethodID(env, cls, "getX", "()F"));
    float y = (*env)->CallFloatMethod(env, event, (*env)->GetMethodID(env, cls, "getY", "()F"));
    if (call_int(env, event, "getActionMasked") == 0) {
        pen->lastX = n > 0 ? (*env)->CallFloatMethod(env, event, hx, 0) : x;
        pen->lastY = n > 0 ? (*env)->CallFloatMethod(env, event, hy, 0) : y;
    }
    for (int i = 0; i <= n; i++) {
        float px = i < n ? (*env)->CallFloatMethod(env, event, hx, i) : x;
        float py = i < n ? (*env)->CallFloatMethod(env, event, hy, i) : y;
        segment(env, pen, px, py, t);
        pen->lastX = px;
        pen->lastY = py;
    }
    if (dirty != NULL && t[2] >= 0) {
        jmethodID set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dirty), "set", "(FFFF)V");
        (*env)->CallVoidMethod(env, dirty, set, (float) t[0], (float) t[1], (float) t[2], (float) t[3]);
    }
    return JNI_TRUE;
}

#define PEN_NATIVES(NAME) \
JNIEXPORT jint JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1init(JNIEnv *env, jclass c) { \
    return pen_init(); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1construct(JNIEnv *env, jclass c, jint h) { \
    return JNI_TRUE; } \
JNIEXPORT void JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1onLoad(JNIEnv *env, jclass c, jint h) { } \
JNIEXPORT void JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1onUnload(JNIEnv *env, jclass c, jint h) { \
    pen_set_bitmap(env, h, NULL); } \
JNIEXPORT void JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1finalize(JNIEnv *env, jclass c, jint h) { } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setColor(JNIEnv *env, jclass c, jint h, jint color) { \
    pens[h - 1].color = color; return JNI_TRUE; } \
JNIEXPORT jint JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getColor(JNIEnv *env, jclass c, jint h) { \
    return pens[h - 1].color; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setSize(JNIEnv *env, jclass c, jint h, jfloat size) { \
    pens[h - 1].size = size; return JNI_TRUE; } \
JNIEXPORT jfloat JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getSize(JNIEnv *env, jclass c, jint h) { \
    return pens[h - 1].size; } \
JNIEXPORT jfloat JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getMaxSettingValue(JNIEnv *env, jclass c, jint h) { \
    return 0; } \
JNIEXPORT jfloat JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getMinSettingValue(JNIEnv *env, jclass c, jint h) { \
    return 0; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setAdvancedSetting(JNIEnv *env, jclass c, jint h, jstring s) { \
    return pen_set_advanced(env, h, s); } \
JNIEXPORT jstring JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getAdvancedSetting(JNIEnv *env, jclass c, jint h) { \
    return pens[h - 1].advanced == NULL ? NULL : (*env)->NewStringUTF(env, pens[h - 1].advanced); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setCurveEnabled(JNIEnv *env, jclass c, jint h, jboolean on) { \
    pens[h - 1].curve = on; return JNI_TRUE; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1isCurveEnabled(JNIEnv *env, jclass c, jint h) { \
    return pens[h - 1].curve; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setBitmap(JNIEnv *env, jclass c, jint h, jobject b) { \
    return pen_set_bitmap(env, h, b); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getPenAttribute(JNIEnv *env, jclass c, jint h, jint a) { \
    return JNI_FALSE; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setProperty(JNIEnv *env, jclass c, jint h, jobject b) { \
    return JNI_TRUE; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getProperty(JNIEnv *env, jclass c, jint h, jobject b) { \
    return JNI_TRUE; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1draw(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_draw(env, h, e, r); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1redraw(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_draw(env, h, e, r); } \
JNIEXPORT jobject JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getStrokeRect(JNIEnv *env, jclass c, jint h, \
        jobjectArray points, jfloatArray pressures, jintArray timestamps, jfloat size, jboolean curve, jstring advanced) { \
    return NULL; }

PEN_NATIVES(FountainPen)
PEN_NATIVES(ObliquePen)
PEN_NATIVES(MontblancFountainPen)
PEN_NATIVES(MontblancCalligraphyPen)
