/* Stand-in for the Samsung S Pen SDK's native pen library (libSPenPreloadPens here), which can't be had:
 * the static natives of FountainPen, ObliquePen, MontblancFountainPen and MontblancCalligraphyPen.
 * Each pen's settings (colour, size, curve, advanced setting, bitmap) are kept by handle, and a
 * stroke of MotionEvents is painted into the pen's bitmap through Bitmap.getPixels/setPixels:
 * a round nib (the fountain pens) or a slanted flat one (oblique, calligraphy), width following
 * pressure, optionally smoothed into quadratic curves. */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define MAX_PENS 256
/* SpenError's codes (com.samsung.android.sdk.pen.util.SpenError) */
#define E_INVALID_ARG 7
#define E_INVALID_STATE 8
/* getPenAttribute: the bits a pen answers true for */
#define ATTR_PRESSURE_WIDTH 0 /* the stroke's width follows pressure */
#define ATTR_SLANTED_NIB 1    /* the nib is flat, so the width follows the direction */

enum { FOUNTAIN, OBLIQUE, MONTBLANC_FOUNTAIN, MONTBLANC_CALLIGRAPHY };

typedef struct { float x, y, p; } Point;

typedef struct {
    int used;
    int kind;
    jint color;
    float size;
    jboolean curve;
    char *advanced;
    jobject bitmap;
    /* the stroke in progress: its points, and where the drawn part ends */
    Point *points;
    int count, capacity;
    Point drawnTo;
} Pen;

static Pen pens[MAX_PENS];

typedef struct {
    float minSize, maxSize, defaultSize;
    float nibAngle;    /* radians; flat nibs only */
    float nibRatio;    /* thickness / width of the nib; 1 = round */
    int attributes;
} PenKind;

static const PenKind kinds[] = {
    [FOUNTAIN] = {1.0f, 72.0f, 10.0f, 0.0f, 1.0f, 1 << ATTR_PRESSURE_WIDTH},
    [OBLIQUE] = {1.0f, 72.0f, 10.0f, 0.52f, 0.3f, 1 << ATTR_PRESSURE_WIDTH | 1 << ATTR_SLANTED_NIB},
    [MONTBLANC_FOUNTAIN] = {1.0f, 72.0f, 8.0f, 0.0f, 1.0f, 1 << ATTR_PRESSURE_WIDTH},
    [MONTBLANC_CALLIGRAPHY] = {1.0f, 72.0f, 12.0f, 0.79f, 0.2f, 1 << ATTR_PRESSURE_WIDTH | 1 << ATTR_SLANTED_NIB},
};

static void set_error(JNIEnv *env, int error) {
    jclass cls = (*env)->FindClass(env, "com/samsung/android/sdk/pen/util/SpenError");
    if (cls == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jfieldID field = (*env)->GetStaticFieldID(env, cls, "sLastError", "I");
    if (field == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetStaticIntField(env, cls, field, error);
}

static Pen *pen_at(JNIEnv *env, jint handle) {
    if (handle < 1 || handle > MAX_PENS || !pens[handle - 1].used) {
        set_error(env, E_INVALID_STATE);
        return NULL;
    }
    return &pens[handle - 1];
}

static jint pen_init(JNIEnv *env, int kind) {
    for (int i = 0; i < MAX_PENS; i++) {
        if (!pens[i].used) {
            Pen *pen = &pens[i];
            memset(pen, 0, sizeof *pen);
            pen->used = 1;
            pen->kind = kind;
            pen->color = (jint) 0xFF000000;
            pen->size = kinds[kind].defaultSize;
            pen->advanced = strdup("");
            return i + 1;
        }
    }
    set_error(env, E_INVALID_STATE);
    return 0;
}

static void pen_finalize(JNIEnv *env, jint handle) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return;
    if (pen->bitmap != NULL) (*env)->DeleteGlobalRef(env, pen->bitmap);
    free(pen->advanced);
    free(pen->points);
    memset(pen, 0, sizeof *pen);
}

static jboolean pen_set_bitmap(JNIEnv *env, jint handle, jobject bitmap) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return JNI_FALSE;
    if (bitmap == NULL) {
        set_error(env, E_INVALID_ARG);
        return JNI_FALSE;
    }
    if (pen->bitmap != NULL) (*env)->DeleteGlobalRef(env, pen->bitmap);
    pen->bitmap = (*env)->NewGlobalRef(env, bitmap);
    return JNI_TRUE;
}

static void pen_unload(JNIEnv *env, jint handle) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return;
    if (pen->bitmap != NULL) (*env)->DeleteGlobalRef(env, pen->bitmap);
    pen->bitmap = NULL;
    pen->count = 0;
}

static jboolean pen_set_size(JNIEnv *env, jint handle, jfloat size) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return JNI_FALSE;
    if (!(size >= kinds[pen->kind].minSize && size <= kinds[pen->kind].maxSize)) {
        set_error(env, E_INVALID_ARG);
        return JNI_FALSE;
    }
    pen->size = size;
    return JNI_TRUE;
}

static jboolean pen_set_advanced(JNIEnv *env, jint handle, jstring value) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return JNI_FALSE;
    const char *chars = value == NULL ? "" : (*env)->GetStringUTFChars(env, value, NULL);
    if (chars == NULL) return JNI_FALSE;
    free(pen->advanced);
    pen->advanced = strdup(chars);
    if (value != NULL) (*env)->ReleaseStringUTFChars(env, value, chars);
    return JNI_TRUE;
}

/* ---- painting ---- */

/* Half width of the nib at a pressure. */
static float nib_radius(const Pen *pen, float pressure) {
    if (pressure < 0.0f) pressure = 0.0f;
    if (pressure > 1.0f) pressure = 1.0f;
    return pen->size * (0.5f + 0.5f * pressure) / 2.0f;
}

typedef struct {
    int x, y, w, h;
    unsigned char *mask;
} Area;

/* Marks the coverage of the nib centred at (x, y) in the area's mask. */
static void stamp(const Pen *pen, Area *area, float x, float y, float radius) {
    const PenKind *kind = &kinds[pen->kind];
    float a = radius, b = radius * kind->nibRatio;
    if (b < 0.7f) b = 0.7f;
    float c = cosf(kind->nibAngle), s = sinf(kind->nibAngle);
    int x0 = (int) floorf(x - a - 1) - area->x, x1 = (int) ceilf(x + a + 1) - area->x;
    int y0 = (int) floorf(y - a - 1) - area->y, y1 = (int) ceilf(y + a + 1) - area->y;
    if (x0 < 0) x0 = 0;
    if (y0 < 0) y0 = 0;
    if (x1 >= area->w) x1 = area->w - 1;
    if (y1 >= area->h) y1 = area->h - 1;
    for (int py = y0; py <= y1; py++) {
        for (int px = x0; px <= x1; px++) {
            float dx = px + area->x + 0.5f - x, dy = py + area->y + 0.5f - y;
            float u = dx * c + dy * s, v = -dx * s + dy * c;
            float d = sqrtf((u / a) * (u / a) + (v / b) * (v / b));
            float coverage = (1.0f - d) * b + 0.5f;
            if (coverage <= 0.0f) continue;
            if (coverage > 1.0f) coverage = 1.0f;
            unsigned char m = (unsigned char) (coverage * 255.0f);
            unsigned char *cell = &area->mask[py * area->w + px];
            if (m > *cell) *cell = m;
        }
    }
}

/* Stamps the nib along the straight line from p to q. */
static void stamp_line(const Pen *pen, Area *area, Point p, Point q) {
    float length = hypotf(q.x - p.x, q.y - p.y);
    float step = nib_radius(pen, fminf(p.p, q.p)) * kinds[pen->kind].nibRatio * 0.5f;
    if (step < 0.5f) step = 0.5f;
    int n = (int) ceilf(length / step);
    for (int i = 0; i <= n; i++) {
        float t = n == 0 ? 0.0f : (float) i / n;
        stamp(pen, area, p.x + t * (q.x - p.x), p.y + t * (q.y - p.y), nib_radius(pen, p.p + t * (q.p - p.p)));
    }
}

/* Stamps the quadratic curve from p to q with control point k, as short lines. */
static void stamp_curve(const Pen *pen, Area *area, Point p, Point k, Point q) {
    int n = (int) ceilf((hypotf(k.x - p.x, k.y - p.y) + hypotf(q.x - k.x, q.y - k.y)) / 4.0f);
    if (n < 1) n = 1;
    Point last = p;
    for (int i = 1; i <= n; i++) {
        float t = (float) i / n, r = 1.0f - t;
        Point next = {r * r * p.x + 2 * r * t * k.x + t * t * q.x,
                      r * r * p.y + 2 * r * t * k.y + t * t * q.y,
                      r * r * p.p + 2 * r * t * k.p + t * t * q.p};
        stamp_line(pen, area, last, next);
        last = next;
    }
}

static int call_int(JNIEnv *env, jobject obj, const char *name) {
    jmethodID id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, "()I");
    return (*env)->CallIntMethod(env, obj, id);
}

/* Paints the pen's points from..to-1 (with the drawn end before them) into its bitmap, and
 * widens the dirty rectangle by what changed. */
static jboolean paint(JNIEnv *env, Pen *pen, int from, int to, jboolean end, jobject dirty) {
    if (pen->bitmap == NULL) {
        set_error(env, E_INVALID_STATE);
        return JNI_FALSE;
    }
    if (from >= to && !end) return JNI_TRUE;
    /* the area the segments can touch */
    float margin = pen->size + 2.0f;
    float left = pen->drawnTo.x, right = left, top = pen->drawnTo.y, bottom = top;
    for (int i = from - 1 < 0 ? 0 : from - 1; i < to; i++) {
        left = fminf(left, pen->points[i].x);
        right = fmaxf(right, pen->points[i].x);
        top = fminf(top, pen->points[i].y);
        bottom = fmaxf(bottom, pen->points[i].y);
    }
    int width = call_int(env, pen->bitmap, "getWidth"), height = call_int(env, pen->bitmap, "getHeight");
    Area area;
    area.x = (int) floorf(left - margin);
    area.y = (int) floorf(top - margin);
    int ax1 = (int) ceilf(right + margin), ay1 = (int) ceilf(bottom + margin);
    if (area.x < 0) area.x = 0;
    if (area.y < 0) area.y = 0;
    if (ax1 > width) ax1 = width;
    if (ay1 > height) ay1 = height;
    area.w = ax1 - area.x;
    area.h = ay1 - area.y;
    if (area.w <= 0 || area.h <= 0) return JNI_TRUE;
    area.mask = calloc((size_t) area.w * area.h, 1);

    Point last = pen->drawnTo;
    for (int i = from; i < to; i++) {
        Point point = pen->points[i];
        if (i == 0) {
            stamp(pen, &area, point.x, point.y, nib_radius(pen, point.p));
            last = point;
        } else if (pen->curve) {
            /* from the last midpoint to the next one, bent through the point between */
            Point control = pen->points[i - 1];
            Point mid = {(control.x + point.x) / 2, (control.y + point.y) / 2, (control.p + point.p) / 2};
            stamp_curve(pen, &area, last, control, mid);
            last = mid;
        } else {
            stamp_line(pen, &area, last, point);
            last = point;
        }
    }
    if (end && pen->curve && pen->count > 0) {
        stamp_line(pen, &area, last, pen->points[pen->count - 1]);
        last = pen->points[pen->count - 1];
    }
    pen->drawnTo = last;

    /* blend the pen's colour over the bitmap through the mask */
    jclass bitmapClass = (*env)->GetObjectClass(env, pen->bitmap);
    jmethodID getPixels = (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V");
    jmethodID setPixels = (*env)->GetMethodID(env, bitmapClass, "setPixels", "([IIIIIII)V");
    jintArray array = (*env)->NewIntArray(env, area.w * area.h);
    (*env)->CallVoidMethod(env, pen->bitmap, getPixels, array, 0, area.w, area.x, area.y, area.w, area.h);
    if ((*env)->ExceptionCheck(env)) {
        free(area.mask);
        return JNI_FALSE;
    }
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    unsigned int color = (unsigned int) pen->color;
    float sa = (color >> 24) / 255.0f;
    int changedX0 = area.w, changedY0 = area.h, changedX1 = -1, changedY1 = -1;
    for (int py = 0; py < area.h; py++) {
        for (int px = 0; px < area.w; px++) {
            unsigned char m = area.mask[py * area.w + px];
            if (m == 0) continue;
            unsigned int dst = (unsigned int) pixels[py * area.w + px];
            float a = sa * m / 255.0f;
            float da = (dst >> 24) / 255.0f;
            float oa = a + da * (1.0f - a);
            unsigned int out = 0;
            if (oa > 0.0f) {
                out = (unsigned int) (oa * 255.0f + 0.5f) << 24;
                for (int shift = 0; shift <= 16; shift += 8) {
                    float sc = (color >> shift) & 0xFF, dc = (dst >> shift) & 0xFF;
                    float oc = (sc * a + dc * da * (1.0f - a)) / oa;
                    out |= ((unsigned int) (oc + 0.5f) & 0xFF) << shift;
                }
            }
            pixels[py * area.w + px] = (jint) out;
            if (px < changedX0) changedX0 = px;
            if (py < changedY0) changedY0 = py;
            if (px > changedX1) changedX1 = px;
            if (py > changedY1) changedY1 = py;
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
    free(area.mask);
    (*env)->CallVoidMethod(env, pen->bitmap, setPixels, array, 0, area.w, area.x, area.y, area.w, area.h);
    (*env)->DeleteLocalRef(env, array);
    if ((*env)->ExceptionCheck(env)) return JNI_FALSE;

    if (dirty != NULL && changedX1 >= 0) {
        jclass rectClass = (*env)->GetObjectClass(env, dirty);
        jfieldID fl = (*env)->GetFieldID(env, rectClass, "left", "F");
        jfieldID ft = (*env)->GetFieldID(env, rectClass, "top", "F");
        jfieldID fr = (*env)->GetFieldID(env, rectClass, "right", "F");
        jfieldID fb = (*env)->GetFieldID(env, rectClass, "bottom", "F");
        float l = (float) (area.x + changedX0), t = (float) (area.y + changedY0);
        float r = (float) (area.x + changedX1 + 1), b = (float) (area.y + changedY1 + 1);
        float ol = (*env)->GetFloatField(env, dirty, fl), ot = (*env)->GetFloatField(env, dirty, ft);
        float orr = (*env)->GetFloatField(env, dirty, fr), ob = (*env)->GetFloatField(env, dirty, fb);
        if (ol < orr && ot < ob) {
            l = fminf(l, ol);
            t = fminf(t, ot);
            r = fmaxf(r, orr);
            b = fmaxf(b, ob);
        }
        (*env)->SetFloatField(env, dirty, fl, l);
        (*env)->SetFloatField(env, dirty, ft, t);
        (*env)->SetFloatField(env, dirty, fr, r);
        (*env)->SetFloatField(env, dirty, fb, b);
    }
    return JNI_TRUE;
}

static void add_point(Pen *pen, float x, float y, float p) {
    if (pen->count == pen->capacity) {
        pen->capacity = pen->capacity == 0 ? 64 : pen->capacity * 2;
        pen->points = realloc(pen->points, sizeof(Point) * pen->capacity);
    }
    pen->points[pen->count++] = (Point) {x, y, p};
}

/* Adds the event's points (its history, then its own) to the stroke. */
static void add_event_points(JNIEnv *env, Pen *pen, jobject event) {
    jclass cls = (*env)->GetObjectClass(env, event);
    jmethodID historySize = (*env)->GetMethodID(env, cls, "getHistorySize", "()I");
    jmethodID hx = (*env)->GetMethodID(env, cls, "getHistoricalX", "(I)F");
    jmethodID hy = (*env)->GetMethodID(env, cls, "getHistoricalY", "(I)F");
    jmethodID hp = (*env)->GetMethodID(env, cls, "getHistoricalPressure", "(I)F");
    jmethodID gx = (*env)->GetMethodID(env, cls, "getX", "()F");
    jmethodID gy = (*env)->GetMethodID(env, cls, "getY", "()F");
    jmethodID gp = (*env)->GetMethodID(env, cls, "getPressure", "()F");
    int n = (*env)->CallIntMethod(env, event, historySize);
    for (int i = 0; i < n; i++) {
        add_point(pen, (*env)->CallFloatMethod(env, event, hx, i), (*env)->CallFloatMethod(env, event, hy, i),
                  (*env)->CallFloatMethod(env, event, hp, i));
    }
    add_point(pen, (*env)->CallFloatMethod(env, event, gx), (*env)->CallFloatMethod(env, event, gy),
              (*env)->CallFloatMethod(env, event, gp));
}

#define ACTION_DOWN 0
#define ACTION_UP 1
#define ACTION_MOVE 2

static jboolean pen_start(JNIEnv *env, jint handle, jobject event, jobject dirty) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return JNI_FALSE;
    if (event == NULL) {
        set_error(env, E_INVALID_ARG);
        return JNI_FALSE;
    }
    pen->count = 0;
    add_event_points(env, pen, event);
    pen->drawnTo = pen->points[0];
    return paint(env, pen, 0, pen->count, JNI_FALSE, dirty);
}

static jboolean pen_move(JNIEnv *env, jint handle, jobject event, jobject dirty, jboolean end) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return JNI_FALSE;
    if (event == NULL) {
        set_error(env, E_INVALID_ARG);
        return JNI_FALSE;
    }
    if (pen->count == 0) return pen_start(env, handle, event, dirty);
    int from = pen->count;
    add_event_points(env, pen, event);
    return paint(env, pen, from, pen->count, end, dirty);
}

static jboolean pen_draw(JNIEnv *env, jint handle, jobject event, jobject dirty) {
    if (event == NULL) {
        set_error(env, E_INVALID_ARG);
        return JNI_FALSE;
    }
    jmethodID action = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, event), "getActionMasked", "()I");
    switch ((*env)->CallIntMethod(env, event, action)) {
        case ACTION_DOWN:
            return pen_start(env, handle, event, dirty);
        case ACTION_UP:
            return pen_move(env, handle, event, dirty, JNI_TRUE);
        default:
            return pen_move(env, handle, event, dirty, JNI_FALSE);
    }
}

/* Paints the whole stroke so far again (onto a bitmap that was cleared), then the event. */
static jboolean pen_redraw(JNIEnv *env, jint handle, jobject event, jobject dirty) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return JNI_FALSE;
    if (pen->count > 0) {
        pen->drawnTo = pen->points[0];
        if (!paint(env, pen, 0, pen->count, JNI_FALSE, dirty)) return JNI_FALSE;
    }
    return pen_draw(env, handle, event, dirty);
}

/* The bounds of a stroke given by its points and pressures, drawn at the given size. */
static jobject pen_stroke_rect(JNIEnv *env, jint handle, jobjectArray points, jfloatArray pressures, jfloat size) {
    Pen *pen = pen_at(env, handle);
    if (pen == NULL) return NULL;
    if (points == NULL) {
        set_error(env, E_INVALID_ARG);
        return NULL;
    }
    int n = (*env)->GetArrayLength(env, points);
    int np = pressures == NULL ? 0 : (*env)->GetArrayLength(env, pressures);
    jfloat *p = pressures == NULL ? NULL : (*env)->GetFloatArrayElements(env, pressures, NULL);
    float left = 0, top = 0, right = 0, bottom = 0;
    Pen sized = *pen;
    sized.size = size;
    for (int i = 0; i < n; i++) {
        jobject point = (*env)->GetObjectArrayElement(env, points, i);
        jclass cls = (*env)->GetObjectClass(env, point);
        float x = (*env)->GetFloatField(env, point, (*env)->GetFieldID(env, cls, "x", "F"));
        float y = (*env)->GetFloatField(env, point, (*env)->GetFieldID(env, cls, "y", "F"));
        float r = nib_radius(&sized, i < np ? p[i] : 1.0f);
        if (i == 0 || x - r < left) left = x - r;
        if (i == 0 || y - r < top) top = y - r;
        if (i == 0 || x + r > right) right = x + r;
        if (i == 0 || y + r > bottom) bottom = y + r;
        (*env)->DeleteLocalRef(env, point);
    }
    if (p != NULL) (*env)->ReleaseFloatArrayElements(env, pressures, p, JNI_ABORT);
    jclass rectClass = (*env)->FindClass(env, "android/graphics/RectF");
    jmethodID ctor = (*env)->GetMethodID(env, rectClass, "<init>", "(FFFF)V");
    return (*env)->NewObject(env, rectClass, ctor, left, top, right, bottom);
}

/* ---- the exported natives of each pen class ---- */

#define PEN_NATIVES(NAME, KIND) \
JNIEXPORT jint JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1init(JNIEnv *env, jclass c) { \
    return pen_init(env, KIND); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1construct(JNIEnv *env, jclass c, jint h) { \
    return pen_at(env, h) != NULL; } \
JNIEXPORT void JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1finalize(JNIEnv *env, jclass c, jint h) { \
    pen_finalize(env, h); } \
JNIEXPORT void JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1onLoad(JNIEnv *env, jclass c, jint h) { \
    pen_at(env, h); } \
JNIEXPORT void JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1onUnload(JNIEnv *env, jclass c, jint h) { \
    pen_unload(env, h); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setColor(JNIEnv *env, jclass c, jint h, jint color) { \
    Pen *pen = pen_at(env, h); if (pen == NULL) return JNI_FALSE; pen->color = color; return JNI_TRUE; } \
JNIEXPORT jint JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getColor(JNIEnv *env, jclass c, jint h) { \
    Pen *pen = pen_at(env, h); return pen == NULL ? 0 : pen->color; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setSize(JNIEnv *env, jclass c, jint h, jfloat size) { \
    return pen_set_size(env, h, size); } \
JNIEXPORT jfloat JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getSize(JNIEnv *env, jclass c, jint h) { \
    Pen *pen = pen_at(env, h); return pen == NULL ? 0 : pen->size; } \
JNIEXPORT jfloat JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getMaxSettingValue(JNIEnv *env, jclass c, jint h) { \
    Pen *pen = pen_at(env, h); return pen == NULL ? 0 : kinds[pen->kind].maxSize; } \
JNIEXPORT jfloat JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getMinSettingValue(JNIEnv *env, jclass c, jint h) { \
    Pen *pen = pen_at(env, h); return pen == NULL ? 0 : kinds[pen->kind].minSize; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setAdvancedSetting(JNIEnv *env, jclass c, jint h, jstring s) { \
    return pen_set_advanced(env, h, s); } \
JNIEXPORT jstring JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getAdvancedSetting(JNIEnv *env, jclass c, jint h) { \
    Pen *pen = pen_at(env, h); return pen == NULL ? NULL : (*env)->NewStringUTF(env, pen->advanced); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setCurveEnabled(JNIEnv *env, jclass c, jint h, jboolean on) { \
    Pen *pen = pen_at(env, h); if (pen == NULL) return JNI_FALSE; pen->curve = on; return JNI_TRUE; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1isCurveEnabled(JNIEnv *env, jclass c, jint h) { \
    Pen *pen = pen_at(env, h); return pen != NULL && pen->curve; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setBitmap(JNIEnv *env, jclass c, jint h, jobject b) { \
    return pen_set_bitmap(env, h, b); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getPenAttribute(JNIEnv *env, jclass c, jint h, jint a) { \
    Pen *pen = pen_at(env, h); return pen != NULL && a >= 0 && a < 31 && (kinds[pen->kind].attributes >> a & 1); } \
/* the pens keep no properties beyond their settings: a Bundle is accepted and left as it is */ \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1setProperty(JNIEnv *env, jclass c, jint h, jobject b) { \
    return pen_at(env, h) != NULL; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getProperty(JNIEnv *env, jclass c, jint h, jobject b) { \
    return pen_at(env, h) != NULL; } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1draw(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_draw(env, h, e, r); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1redraw(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_redraw(env, h, e, r); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1start(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_start(env, h, e, r); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1move(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_move(env, h, e, r, JNI_FALSE); } \
JNIEXPORT jboolean JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1end(JNIEnv *env, jclass c, jint h, jobject e, jobject r, jint t) { \
    return pen_move(env, h, e, r, JNI_TRUE); } \
JNIEXPORT jobject JNICALL Java_com_samsung_android_sdk_pen_pen_preload_##NAME##_native_1getStrokeRect(JNIEnv *env, jclass c, jint h, \
        jobjectArray points, jfloatArray pressures, jintArray timestamps, jfloat size, jboolean curve, jstring advanced) { \
    return pen_stroke_rect(env, h, points, pressures, size); }

PEN_NATIVES(FountainPen, FOUNTAIN)
PEN_NATIVES(ObliquePen, OBLIQUE)
PEN_NATIVES(MontblancFountainPen, MONTBLANC_FOUNTAIN)
PEN_NATIVES(MontblancCalligraphyPen, MONTBLANC_CALLIGRAPHY)
