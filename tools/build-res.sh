#!/usr/bin/env bash
# Builds src/main/res with aapt2 under the ids that R.java gives, and points Robolectric at the result.
# Usage: tools/build-res.sh OUT_DIR TEST_CLASSES_DIR
set -euo pipefail
out=$1; classes=$2
mkdir -p "$out" "$classes/com/android/tools"
python3 - src/main/java/com/evronix/bbs/R.java "$out/stable-ids.txt" <<'PY'
import re, sys
cls = None; lines = []
for l in open(sys.argv[1], encoding="utf-8"):
    m = re.search(r'static final class (\w+)', l)
    if m: cls = m.group(1); continue
    m = re.search(r'static final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', l)
    if m and cls != 'styleable':
        lines.append('com.evronix.bbs:%s/%s = 0x%08x' % (cls, m.group(1), int(m.group(2), 0)))
open(sys.argv[2], 'w').write('\n'.join(lines) + '\n')
PY
aapt2 compile --dir src/main/res -o "$out/res.zip"
aapt2 link -o "$out/resources.ap_" --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk --stable-ids "$out/stable-ids.txt" \
  -A src/main/assets --auto-add-overlay "$out/res.zip"
python3 -c 'import sys, zipfile; open(sys.argv[2], "wb").write(zipfile.ZipFile(sys.argv[1]).read("classes.jar"))' \
  "$out/monitor.aar" "$out/monitor-classes.jar"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.evronix.bbs
PROPS
