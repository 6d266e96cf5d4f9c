/*
 * The native LSConfig library that LSConfigWrapper loads. getEnvKey(buildEnv, key) returns the value of
 * KEY from a plain settings file (KEY=VALUE lines, '#' comments): the file named by the environment
 * variable LSCONFIG_SETTINGS, else the one compiled in (config/LSConfig.properties). buildEnv picks no
 * other file: the project ships one environment. An unknown key gives "".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#ifndef LSCONFIG_SETTINGS
#define LSCONFIG_SETTINGS "config/LSConfig.properties"
#endif

static void trim(char *s) {
    char *start = s;
    while (*start == ' ' || *start == '\t') start++;
    if (start != s) memmove(s, start, strlen(start) + 1);
    size_t n = strlen(s);
    while (n > 0 && (s[n - 1] == '\n' || s[n - 1] == '\r' || s[n - 1] == ' ' || s[n - 1] == '\t')) s[--n] = '\0';
}

JNIEXPORT jstring JNICALL
Java_com_fenbetec_socialinclusion_LSConfigWrapper_getEnvKey(JNIEnv *env, jobject self, jint buildEnv, jstring key) {
    (void) self;
    (void) buildEnv;
    const char *wanted = (*env)->GetStringUTFChars(env, key, NULL);
    const char *path = getenv("LSCONFIG_SETTINGS");
    FILE *f = fopen(path && *path ? path : LSCONFIG_SETTINGS, "r");
    char line[2048];
    char value[2048] = "";
    while (f && fgets(line, sizeof line, f)) {
        char *eq = strchr(line, '=');
        if (line[0] == '#' || !eq) continue;
        *eq = '\0';
        trim(line);
        if (strcmp(line, wanted) == 0) {
            strncpy(value, eq + 1, sizeof value - 1);
            trim(value);
            break;
        }
    }
    if (f) fclose(f);
    (*env)->ReleaseStringUTFChars(env, key, wanted);
    return (*env)->NewStringUTF(env, value);
}
