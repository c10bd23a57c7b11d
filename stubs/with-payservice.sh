#!/usr/bin/env bash
# Starts the payment-service stub (stubs/payservice) on loopback, runs the given command against it,
# then stops the stub. The stub's lines go to target/payservice.log.
set -u
cd "$(dirname "$0")/.."
mkdir -p target
java stubs/payservice/PayService.java stubs/payservice > target/payservice.log 2>&1 &
stub=$!
trap 'kill $stub 2>/dev/null; wait $stub 2>/dev/null' EXIT
port=$(sed -n 's/^port=//p' stubs/payservice/payservice.properties)
for i in $(seq 1 60); do
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.5
done
"$@"
status=$?
exit $status
