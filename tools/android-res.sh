#!/usr/bin/env bash
# Runs from Maven (generate-sources). Unpacks the AARs onto the class path, links the app's and the
# libraries' resources with Debian's aapt v1, writes R (app and one per library) and BuildConfig,
# the Robolectric test config, and target/java: src/main/java less the files on tools/left-out.txt.
# Needs bash, python3, unzip and aapt (Debian packages aapt and android-framework-res).
set -euo pipefail
pkg=$1
android_all=$2
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/android $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AARs: when their list changes, start over (no stale classes survive)
tr ':' '\n' < $T/aars.classpath | grep -v '^$' | sort > $T/android/aars.list.new
if ! cmp -s $T/android/aars.list.new $T/android/aars.list; then
  echo "android-res: unpacking $(wc -l < $T/android/aars.list.new) AARs"
  rm -rf $T/aars $T/aars-res $T/classes $T/android/resources.ap_
  mkdir -p $T/aars $T/aars-res $T/classes
  while read -r aar; do
    d=$T/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'module-info.class' >/dev/null
    done
    if [ -d "$d/res" ]; then
      python3 tools/aar_res_filter.py filter "$d/res" "$T/aars-res/$(basename "$d")" $T/android/framework.symbols 2>/dev/null \
        || { [ -f $T/android/framework.symbols ] || python3 tools/aar_res_filter.py symbols $FW $T/android/framework.symbols
             python3 tools/aar_res_filter.py filter "$d/res" "$T/aars-res/$(basename "$d")" $T/android/framework.symbols; }
    fi
  done < $T/android/aars.list.new
  mv $T/android/aars.list.new $T/android/aars.list
  (cd $T/classes && find . -type f | sort) > $T/android/lib-classes.list
fi
# the app's classes are compiled anew each time: drop those of an earlier build, so none is stale
(cd $T/classes && find . -type f | sort | comm -23 - ../android/lib-classes.list | xargs -r rm -f)
# compile against the platform without the members that an SDK android.jar hides (see tools/strip_members.py)
python3 tools/strip_members.py "$android_all" $T/classes \
  'android/content/Context:getUserId()I' 'android/content/Context:getDeviceId()I' 'android/content/Context:getUser()Landroid/os/UserHandle;' \
  'android/content/ContextWrapper:getUserId()I' 'android/content/ContextWrapper:getDeviceId()I' 'android/content/ContextWrapper:getUser()Landroid/os/UserHandle;'

# 2. the sources to compile: src/main/java less tools/left-out.txt (symlinks, so errors name src/ files)
rm -rf $T/java
python3 - "$pkg" <<'PY'
import os, sys
left = set()
if os.path.exists("tools/left-out.txt"):
    left = {l.strip() for l in open("tools/left-out.txt") if l.strip() and not l.startswith("#")}
n = 0
for root, _, files in os.walk("src/main/java"):
    for f in files:
        path = os.path.join(root, f)
        if path in left or not f.endswith((".kt", ".java")):
            continue
        out = os.path.join("target/java", os.path.relpath(path, "src/main/java"))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        os.symlink(os.path.abspath(path), out)
        n += 1
print("android-res: %d source files to compile, %d left out" % (n, len(left)))
PY

# 3. link the resources (skipped when nothing is newer than the last link)
if [ -f $T/android/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml tools -newer $T/android/resources.ap_ 2>/dev/null | head -1)" ]; then
  echo "android-res: resources up to date"
else
  rm -rf $T/android/app-res $T/android/assets
  cp -r src/main/res $T/android/app-res
  mkdir -p $T/android/assets
  [ -d src/main/assets ] && cp -r src/main/assets/. $T/android/assets/
  libs=()
  for d in $(ls -d $T/aars-res/* 2>/dev/null | sort); do libs+=(-S "$d"); done
  for d in $(ls -d $T/aars/*/assets 2>/dev/null); do cp -rn "$d"/. $T/android/assets/ 2>/dev/null || true; done
  python3 tools/aar_res_filter.py anchors $T/android/app-res $T/android/anim.slot $(ls -d $T/aars-res/* | sort)
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
    -S $T/android/app-res "${libs[@]}" -A $T/android/assets \
    -J $T/generated-sources/r --output-text-symbols $T/android -F $T/android/resources.ap_
  R=$T/generated-sources/r/${pkg//.//}/R.java
  if [ -s $T/android/anim.slot ]; then
    python3 tools/arsc_move_type.py $T/android/resources.ap_ anim 0x01 $T/android/R.txt "$R"
  fi
  python3 tools/gen_lib_r.py $T/android/R.txt $T/generated-sources/r $pkg $(ls -d $T/aars/* | sort)
fi

# 4. BuildConfig and Robolectric's test config
mkdir -p $T/generated-sources/r/${pkg//.//}
cat > $T/generated-sources/r/${pkg//.//}/BuildConfig.java <<JAVA
package $pkg;

public final class BuildConfig {
  public static final String APPLICATION_ID = "$pkg";
  public static final boolean DEBUG = true;
  /** a build of the self-inspection flavour: customers inspect their own vehicle */
  public static final boolean isSelfInspection = false;
}
JAVA
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$pkg
PROPS
