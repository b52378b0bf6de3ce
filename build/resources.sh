#!/usr/bin/env bash
# Unpacks the AndroidX .aar files that Maven copied to target/aars: their classes go to
# target/classes, their res/ to aapt, which writes R for the app and every library and the
# resource package that Robolectric reads (target/app.ap_).
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes"
res=(-S src/main/res)
pkgs=com.ZenleNix.ailottomegamillions
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # Debian's aapt (v1) reads <id name="x"/> only in its older <item type="id"> form.
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
# The stand-in server's TLS certificate (stubs/server/TlsFront.kt) and the trust store that holds
# it, which the tests' JVM trusts (pom.xml: javax.net.ssl.trustStore).
if [ ! -f "$T/stub-trust.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.lotto-app.example \
    -ext SAN=dns:api.lotto-app.example -storetype PKCS12 -keystore "$T/stub-tls.p12" -storepass stubpass
  keytool -exportcert -alias stub -keystore "$T/stub-tls.p12" -storepass stubpass -file "$T/stub-tls.cer"
  keytool -importcert -noprompt -alias stub -file "$T/stub-tls.cer" -storetype PKCS12 -keystore "$T/stub-trust.p12" -storepass stubpass
fi
