#!/bin/bash
# The project's resource build. Run by exec-maven-plugin in generate-sources, after dependency:list wrote target/aar/list.txt
# (every AAR of the build, in Maven's resolution order, with scope and file).
#  1. unzip each AAR to target/aar/<artifactId-version>/ and put its classes.jar (+ libs/*.jar)
#     on the class path by unzipping it into target/classes (test-scoped AARs: target/test-classes);
#  2. aapt v1: src/main/res + the res/ of every AAR -> target/resources.ap_ (with src/main/assets and
#     AAR assets), R.java for the app package, and an R for every library package (AAR with R.txt/res);
#  3. com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=(-S src/main/res) assets=() pkgs=()
while read -r line; do
  aar=${line##*:}; rest=${line%:*}; scope=${rest##*:}
  d=$T/aar/$(basename "$aar" .aar)
  if ! [ "$d" -nt "$aar" ]; then
    rm -rf "$d"; unz "$aar" "$d"
    # aapt v1 dialect: <id name=x/> -> <item type="id" .../>; no format= on android: attrs in styleables;
    # <dimen>30%</dimen> -> fraction item; drop core's <attr name="android:lStar"/> (API 31, not in API-29 framework)
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # aapt2-only <macro name=m>value</macro>: inline every @macro/m, then drop the definitions
      sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([^a-z0-9_]\\)|\2\\1|g#p' "$d"/res/values/*.xml > "$d/macros.sed" 2>/dev/null || true
      if [ -s "$d/macros.sed" ]; then grep -rlZ -e '@macro/' -e '<macro ' "$d/res" | xargs -0 sed -i -f "$d/macros.sed" -e '/<macro name=/d'; fi
      # aapt v1 wants forward id references declared: @id/x -> @+id/x outside values
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +; fi
  fi
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$out"; fi; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
done < <(grep -E ':aar:.*:(compile|runtime|provided|test):/' $T/aar/list.txt | sed 's/^ *//')
# aapt v1 refuses non-ASCII asset names (手机换机.json): those are added to the apk after it
if [ -d src/main/assets ]; then
  rm -rf $T/assets && cp -r src/main/assets $T/assets && LC_ALL=C find $T/assets -name '*[! -~]*' -delete
  assets=(-A $T/assets "${assets[@]}")
fi

# -S: first match wins, so app res first, then AARs in Maven order. --max-res-version 29 drops
# res/*-v30+ dirs (e.g. material's values-v31), which reference attrs/colours the API-29 framework lacks.
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $FW -J $T/generated-sources/r -F $T/resources.ap_

(cd src/main && LC_ALL=C find assets -name '*[! -~]*' -print0 | xargs -0 -r jar uf ../../$T/resources.ap_)

# Library R classes. aapt --extra-packages would write a full 2 MB copy of R.java per library
# (slow to javac); instead each library R.<type> extends the app's R.<type>: the JVM resolves a
# library's getstatic R$attr.x through the superclass, so the same ids serve every package.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
r=$T/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class /public static class /' "$r"
# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar (API 31 attr dropped above): alias it to app:lStar
sed -i -E 's/^( *public static final int ColorStateListItem_)lStar( *= *[0-9]+;)/&\n\1android_lStar\2/' "$r"
types=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$r")
# com.evraria.module_main's bindings import its own R; a package whose R.java the project holds keeps it
for p in $(printf '%s\n' "${pkgs[@]}" com.evraria.module_main | sort -u | grep -vx "$app"); do
  if [ -f src/main/java/${p//.//}/R.java ]; then continue; fi
  mkdir -p $T/generated-sources/r/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done; echo "}"; } > $T/generated-sources/r/${p//.//}/R.java
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$app
EOF
